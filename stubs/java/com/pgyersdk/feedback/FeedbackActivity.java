/* Stand-in for the Pgyer SDK's FeedbackActivity (not served by any registry): the SDK's feedback screen, which the app
   never opens (it has its own); only its type is needed, so it shows nothing. */
package com.pgyersdk.feedback;

import android.app.Activity;

public class FeedbackActivity extends Activity {
}
