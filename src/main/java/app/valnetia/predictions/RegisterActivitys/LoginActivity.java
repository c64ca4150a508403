/*
 * Collects an email and stores it in the signed-in user's Client_Accounts profile, then closes.
 * The button handler trims the input and rejects an empty value with an error on the field.
 * Otherwise it writes the email through updateChildren and calls finish without waiting for the
 * write to complete.
 */
package app.valnetia.predictions.RegisterActivitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.valnetia.predictions.R;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText email = findViewById(R.id.email);
        findViewById(R.id.register_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means that input made only of spaces counts as empty.
                String useremail = email.getText().toString().trim();
                if (useremail.isEmpty()) {
                    email.setError("Enter your email");
                    return;
                }
                // getCurrentUser() is dereferenced without a check, so a signed-in user is needed
                // here.
                String userid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                Map<String, Object> map = new HashMap<>();
                map.put("email", useremail);
                // updateChildren sets only the email key, so any other fields already under
                // Profile_Info are kept.
                FirebaseDatabase.getInstance().getReference("Client_Accounts").child(userid).child("Profile_Info")
                        .updateChildren(map);
                finish();
            }
        });
    }
}
