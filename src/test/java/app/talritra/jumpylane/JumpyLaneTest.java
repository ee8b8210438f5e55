/*
 * Drives the app's screens under Robolectric without a device. Each test builds an activity,
 * clicks a view by id, then checks the intent recorded as started, the latest toast, or whether
 * the screen is finishing. The helpers build on click, which performs the click and pops the next
 * started intent; started and assertOpensOrToasts both go through it. launch opens
 * WelcomeScreenActivity with the package's launcher intent. Within one test, accepting the notice
 * carries over to later launches.
 */
package app.talritra.jumpylane;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JumpyLaneTest {
    /**
     * Store listing URL that the share text and the rate link are both expected to carry.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.example.jumpylane";

    Activity open(Class<? extends Activity> screen) {
        // create() runs onCreate, so the layout is inflated and clickable, but the activity is
        // never resumed.
        return Robolectric.buildActivity(screen).create().get();
    }

    Activity launch() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.talritra.jumpylane");
        return Robolectric.buildActivity(WelcomeScreenActivity.class, main).create().get();
    }

    Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Returns null when the click started nothing. Each call consumes the recorded intent, so
        // a later call sees only newer starts.
        return shadowOf(screen).getNextStartedActivity();
    }

    String started(Activity screen, int id) {
        return click(screen, id).getComponent().getShortClassName();
    }

    void assertOpensOrToasts(String url, Activity screen, int id) {
        Intent view = click(screen, id);
        // Concatenation checks action and data in one assert, e.g. ACTION_VIEW followed by the
        // expected URL.
        assertEquals(Intent.ACTION_VIEW + url, view.getAction() + view.getData());
        // With activity checking on, starting an intent that no activity handles fails. The second
        // click must therefore fall back to the App not found toast.
        shadowOf(screen.getApplication()).checkActivities(true);
        click(screen, id);
        assertEquals("App not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeShowsUntilAccepted() {
        Activity welcome = launch();
        assertNotNull(welcome.findViewById(R.id.acceptButton));
        // Closing the notice starts nothing and finishes the screen. A relaunch still shows the
        // accept button, so closing does not count as acceptance.
        assertNull(click(welcome, R.id.closeButton));
        assertTrue(welcome.isFinishing());
        assertNotNull(launch().findViewById(R.id.acceptButton));
    }

    @Test
    public void termsLinkOpensTheTerms() {
        assertOpensOrToasts("https://jumpylane.example/terms", launch(), R.id.termsOfServiceLink);
    }

    @Test
    public void acceptThenLaterLaunchOpenTheGame() {
        Activity welcome = launch();
        assertEquals(".GameActivity", started(welcome, R.id.acceptButton));
        assertTrue(welcome.isFinishing());
        welcome = launch();
        assertNull(welcome.findViewById(R.id.acceptButton));
        // The delayed start fires at exactly one second: after 999 ms the screen is still open,
        // and one more millisecond finishes it and starts the next screen.
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(welcome.isFinishing());
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(welcome.isFinishing());
        assertNotNull(shadowOf(welcome).getNextStartedActivity());
        // A second welcome screen destroyed right after creation must start nothing once its
        // one-second delay has passed.
        Robolectric.buildActivity(WelcomeScreenActivity.class).create().destroy();
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void gameOpensTheSettings() {
        assertEquals(".SettingActivity", started(open(GameActivity.class), R.id.settingButton));
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = click(open(SettingActivity.class), R.id.shareTab);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share the app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND + "text/plain", share.getAction() + share.getType());
        // The shared text is a newline and a space followed by the store link.
        assertEquals("\n " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStore() {
        assertOpensOrToasts(STORE, open(SettingActivity.class), R.id.rateTab);
    }

    @Test
    public void instagramOpensTheProfile() {
        assertOpensOrToasts("https://www.instagram.com/jumpylane.example/", open(SettingActivity.class), R.id.instagramTab);
    }

    @Test
    public void aboutShowsTheAppName() {
        assertEquals(".AboutActivity", started(open(SettingActivity.class), R.id.aboutTab));
        assertEquals("Jumpy Lane", ((TextView) open(AboutActivity.class).findViewById(R.id.appName)).getText());
    }

    @Test
    public void backClosesTheSettings() {
        Activity settings = open(SettingActivity.class);
        click(settings, R.id.backTab);
        assertTrue(settings.isFinishing());
    }
}
