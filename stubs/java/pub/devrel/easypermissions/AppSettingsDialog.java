/* Stand-in for EasyPermissions' AppSettingsDialog (served only as 3.0.0, which needs AndroidX): a dialog that offers the app's system settings screen; it runs in AppSettingsDialogHolderActivity, which the calling activity starts for a result, so either answer comes back through onActivityResult with DEFAULT_SETTINGS_REQ_CODE. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Intent;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final String title;
    private final String rationale;
    private final String positiveButton;
    private final String negativeButton;

    private AppSettingsDialog(Builder builder) {
        this.activity = builder.activity;
        this.title = builder.title;
        this.rationale = builder.rationale;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
    }

    public void show() {
        Intent intent = new Intent(activity, AppSettingsDialogHolderActivity.class)
                .putExtra(AppSettingsDialogHolderActivity.EXTRA_TITLE, title)
                .putExtra(AppSettingsDialogHolderActivity.EXTRA_RATIONALE, rationale)
                .putExtra(AppSettingsDialogHolderActivity.EXTRA_POSITIVE, positiveButton)
                .putExtra(AppSettingsDialogHolderActivity.EXTRA_NEGATIVE, negativeButton);
        // The request code is always DEFAULT_SETTINGS_REQ_CODE here, while the library's Builder
        // also has setRequestCode to choose another.
        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String rationale;
        private String positiveButton;
        private String negativeButton;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
