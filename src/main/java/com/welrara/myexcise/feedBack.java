package com.welrara.myexcise;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

/**
 * An owner or a unit sends a suggestion or an issue to the server ("addFeedBck"), where TechOps
 * reads it by date (feedBackResponse) and answers it by e-mail.
 */
public class feedBack extends AppCompatActivity {

    String[] splitProfileRecieved;
    String user;
    TextInputEditText brief;
    RadioButton issue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Both extras are required. With no extras at all this line throws NullPointerException,
        // and a missing "user" fails later at user.equals when submit is pressed.
        Bundle extras = getIntent().getExtras();
        splitProfileRecieved = extras.getStringArray("splitProfileRecieved");
        user = extras.getString("user");
        brief = (TextInputEditText) findViewById(R.id.brief);
        issue = (RadioButton) findViewById(R.id.Issue);

        Button submit = (Button) findViewById(R.id.btnSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means text made only of spaces or new lines counts as empty.
                String text = brief.getText().toString().trim();
                if (text.equals("")) {
                    Toast.makeText(feedBack.this, "Kindly Write Your Suggestion Or Issue..!!!", Toast.LENGTH_LONG).show();
                    brief.requestFocus();
                } else if (text.matches("(?s)(.*)[@#&!](.*)")) {
                    // These characters separate the fields and rows of the server's replies.
                    Toast.makeText(feedBack.this, "Special Characters '@ # & !' are not allowed in Feedback...!!!", Toast.LENGTH_LONG).show();
                    brief.requestFocus();
                } else {
                    // With neither radio button checked, the feedback is sent as a Suggestion.
                    String type = issue.isChecked() ? "Issue" : "Suggestion";
                    String[] p = splitProfileRecieved;
                    // A new task is made per click because an AsyncTask can run only once, so two
                    // taps send two feedbacks.
                    dbcallActivity db = new dbcallActivity(feedBack.this);
                    // Any user value other than "owner" uses the unit record layout.
                    if (user.equals("owner")) {
                        // Owner profile: 1 name, 2 firm, 6 owner ID, 0 e-mail, 4 mobile.
                        db.execute(p[1], p[2], p[6], p[0], p[4], type, text, user, "addFeedBck");
                    } else {
                        // Unit record: 4 incharge name, 1 firm, 10 unit ID, 14 the owner's e-mail, 11 incharge mobile.
                        db.execute(p[4], p[1], p[10], p[14], p[11], type, text, user, "addFeedBck");
                    }
                }
            }
        });
    }

    /** The server has kept the feedback. */
    public void feedbackSubmitted() {
        Toast.makeText(this, "Thanks For Your Feedback, Our Team Will Revert Over e-Mail..!!!", Toast.LENGTH_LONG).show();
        finish();
    }
}
