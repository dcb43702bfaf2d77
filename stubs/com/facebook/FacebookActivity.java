// Stand-in for the Facebook Android SDK's sign-in screen. No network.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sign-in screen started by LoginManager.logInWithReadPermissions with
 * startActivityForResult(..., REQUEST_CODE). It answers:
 * <ul>
 * <li>RESULT_OK with string extras "id" (EXTRA_ID), "name" (EXTRA_NAME), "email" (EXTRA_EMAIL):
 *     the signed-in user;</li>
 * <li>RESULT_CANCELED (Cancel or Back): sign-in cancelled.</li>
 * </ul>
 * A test can answer it without showing it, e.g. with Robolectric:
 * <pre>
 * ShadowActivity sa = shadowOf(loginActivity);
 * sa.receiveResult(sa.getNextStartedActivity(), Activity.RESULT_OK,
 *         new Intent().putExtra("id", "42").putExtra("name", "Ann").putExtra("email", "ann@example.com"));
 * </pre>
 * The caller's CallbackManager.onActivityResult turns the answer into onSuccess or onCancel.
 */
public class FacebookActivity extends Activity {
    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Sign in with Facebook (stand-in)");
        root.addView(title);
        final EditText id = field(root, "User id");
        final EditText name = field(root, "Name");
        final EditText email = field(root, "Email");
        Button ok = new Button(this);
        ok.setText("Continue");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever is typed, empty text included, becomes the signed-in user here, while
                // the real Facebook sign-in checks the account with Facebook's servers.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID, id.getText().toString())
                        .putExtra(EXTRA_NAME, name.getText().toString())
                        .putExtra(EXTRA_EMAIL, email.getText().toString()));
                finish();
            }
        });
        root.addView(ok);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    private EditText field(LinearLayout root, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setSingleLine();
        root.addView(edit);
        return edit;
    }
}
