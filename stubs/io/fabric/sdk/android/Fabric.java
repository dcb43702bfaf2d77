// Stand-in for the Fabric SDK (only the members this app calls). Records nothing, no network.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }

    /**
     * Returns the given object and starts no kit, while the SDK's with also initializes the kits.
     */
    public static Fabric with(Fabric fabric) {
        return fabric;
    }
}
