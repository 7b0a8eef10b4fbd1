/*
 * Checks that AttrResources turns a styled attribute into a color state list or a drawable both
 * when the attribute holds a resource reference and when it holds an inline color. The styled
 * helper builds a one-attribute set through Robolectric and resolves it against the activity, and
 * each test hands that TypedArray to the resolver at index 0.
 */
package app.attr;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttrResourcesTest {

    private final Activity context = Robolectric.setupActivity(Activity.class);

    /**
     * The requested array holds only attr, so attr's value sits at index 0 of the returned
     * TypedArray, which is the index both tests pass.
     */
    private TypedArray styled(int attr, String value) {
        return context.obtainStyledAttributes(
                Robolectric.buildAttributeSet().addAttribute(attr, value).build(), new int[] {attr});
    }

    @Test
    public void resolvesColorStateListFromReferenceOrInlineValue() {
        TypedArray referenced = styled(android.R.attr.textColor, "@android:color/holo_green_dark");
        assertEquals(context.getColor(android.R.color.holo_green_dark),
                AttrResources.resolveColorStateList(context, referenced, 0).getDefaultColor());
        TypedArray inline = styled(android.R.attr.textColor, "#ff0000");
        assertEquals(0xffff0000, AttrResources.resolveColorStateList(context, inline, 0).getDefaultColor());
    }

    @Test
    public void resolvesDrawableFromReferenceOrInlineValue() {
        TypedArray referenced = styled(android.R.attr.background, "@android:drawable/screen_background_dark");
        // The test expects the framework's screen_background_dark to come back as an opaque black
        // ColorDrawable, so a reference must be loaded rather than parsed as a color.
        assertEquals(0xff000000, ((ColorDrawable) AttrResources.resolveDrawable(context, referenced, 0)).getColor());
        TypedArray inline = styled(android.R.attr.background, "#ff0000");
        assertEquals(0xffff0000, ((ColorDrawable) AttrResources.resolveDrawable(context, inline, 0)).getColor());
    }
}
