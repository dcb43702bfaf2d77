// Stand-in for the Fabric SDK (only the members this app calls). Records nothing, no network.
package io.fabric.sdk.android;

/** Base type of the kits passed to Fabric.Builder.kits. */
public abstract class Kit {
}
