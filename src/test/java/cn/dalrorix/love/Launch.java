package cn.dalrorix.love;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the local server, then the app from its launcher activity, as a new user who looks
 * around as a visitor. Prints each screen on the way to the main screen.
 * Run: mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends WithServer {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Screens.start(launch);
        Screens.waitFor(() -> splash.findViewById(R.id.splash_ll_choices).isShown());
        Screens.show(splash);
        splash.findViewById(R.id.splash_b_tour).performClick();
        Activity gender = Screens.next(splash);
        Screens.show(gender);
        gender.findViewById(R.id.tour_gender_b_female).performClick();
        Screens.show(Screens.next(gender));
    }
}
