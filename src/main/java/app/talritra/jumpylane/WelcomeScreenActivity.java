/*
 * Acts as a launch gate using the "showTermsOfServiceNotice" flag in private "gameData"
 * preferences, which defaults to true so the first run shows the notice. Accepting stores false
 * and opens GameActivity. Closing stores nothing, so the notice returns on the next launch. Once
 * the notice is accepted, later launches skip the layout and start the game after a one-second
 * delay, and onDestroy clears that pending start.
 */
package app.talritra.jumpylane;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeScreenActivity extends AppCompatActivity {
    private SharedPreferences gameData;
    /**
     * Bound to the main looper so the delayed launch runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameData = getSharedPreferences("gameData", Context.MODE_PRIVATE);
        if (gameData.getBoolean("showTermsOfServiceNotice", true)) {
            setContentView(R.layout.activity_welcome_screen);

            TextView termsOfServiceLink = findViewById(R.id.termsOfServiceLink);
            TextView acceptButton = findViewById(R.id.acceptButton);
            ImageView closeButton = findViewById(R.id.closeButton);


            termsOfServiceLink.setOnClickListener(view -> openUrl("https://jumpylane.example/terms"));
            acceptButton.setOnClickListener(view -> {
                // The flag is written before leaving so the next launch takes the else branch;
                // apply saves it in the background without blocking the click.
                gameData.edit().putBoolean("showTermsOfServiceNotice", false).apply();
                startActivity(new Intent(WelcomeScreenActivity.this, GameActivity.class));
                // Finishing removes the gate from the back stack, so pressing Back in the game
                // does not return here.
                finish();
            });
            closeButton.setOnClickListener(view -> finish());

        } else {
            startApp();
        }
    }

    private void startApp() {
        // Waits 1000 ms before starting the game; if the user leaves within that second, onDestroy
        // cancels the start.
        handler.postDelayed(() -> {
            startActivity(new Intent(WelcomeScreenActivity.this, GameActivity.class));
            finish();
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, so a queued launch cannot start the game
        // after this activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Same fallback as the settings screen: a long toast appears when no app can open the link.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
        }
    }
}
