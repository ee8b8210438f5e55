/*
 * Builds a settings screen where each tab starts an outside action. The share tab sends a
 * plain-text store link through the system chooser, the rate and image tabs open web pages, the
 * about tab opens AboutActivity, and the back tab closes this screen. Click handlers read the
 * resources field set in onCreate, so they depend on onCreate having run first.
 */
package app.talritra.jumpylane;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate and read later by the share handler and openAppUrl.
     */
    Resources res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        res = getResources();

        TextView shareTab = findViewById(R.id.shareTab);
        TextView rateTab = findViewById(R.id.rateTab);
        TextView aboutTab = findViewById(R.id.aboutTab);

        ImageView instagramTab = findViewById(R.id.instagramTab);
        ImageView backTab = findViewById(R.id.backTab);

        shareTab.setOnClickListener(view -> {
            try{
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The plain-text type limits the chooser to apps that accept text, such as
                // messaging or mail.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.app_name));
                String shareMessage= "\n https://play.google.com/store/apps/details?id=com.example.jumpylane";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // The chooser shows a picker every time; any exception is only printed, so a
                // failed share leaves the screen unchanged and shows no message.
                startActivity(Intent.createChooser(shareIntent, res.getString(R.string.share_app)));
            } catch(Exception e) {
                e.printStackTrace();
            }
        });

        rateTab.setOnClickListener(view -> openAppUrl("https://play.google.com/store/apps/details?id=com.example.jumpylane"));
        aboutTab.setOnClickListener(view -> startActivity(new Intent(SettingActivity.this, AboutActivity.class)));
        instagramTab.setOnClickListener(view -> openAppUrl("https://www.instagram.com/jumpylane.example/"));
        // Ends this activity so the user returns to whatever screen launched it.
        backTab.setOnClickListener(view -> finish());
    }

    /**
     * Opens the address with ACTION_VIEW; if startActivity throws, for example because no app can
     * handle the link, a long toast appears instead of a crash.
     */
    private void openAppUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, res.getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
        }
    }
}
