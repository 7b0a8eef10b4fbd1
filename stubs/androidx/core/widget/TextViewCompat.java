// Stand-in for AndroidX core's TextViewCompat, which no reachable registry serves: the one called
// method. A plain TextView auto-sizes from API 26 only; before that, as in AndroidX, nothing is done.
package androidx.core.widget;

import android.os.Build;
import android.widget.TextView;

public final class TextViewCompat {
    public static void setAutoSizeTextTypeUniformWithConfiguration(TextView textView,
            int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.setAutoSizeTextTypeUniformWithConfiguration(
                    autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        }
    }
}
