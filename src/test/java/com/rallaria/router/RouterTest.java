/*
 * Checks under Robolectric that three kinds of unmatched input start nothing from a plain host
 * activity: a route link with a key the table lacks, an ordinary web link, and a helper built on
 * an unknown key.
 */
package com.rallaria.router;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What the route table's tests don't reach: a link or helper key the table lacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    @Test
    public void unknownKeyStartsNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.startActivity(host, "youyibao://no_such_key?a=1");
        Router.startActivity(host, "https://example.com/page");
        new ActivityHelper("no_such_key").startForResult(host, 1012);

        // The queue of started intents is empty only if none of the three calls above started an
        // activity, so this one assertion covers all three.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
