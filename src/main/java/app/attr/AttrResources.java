/*
 * Resolves a styled attribute to a ColorStateList or Drawable. When the attribute names a resource
 * it tries AppCompatResources first, and otherwise falls back to the TypedArray's own value.
 */
package app.attr;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class AttrResources {

  public static ColorStateList resolveColorStateList(
      Context context, TypedArray ta, int attrIndex) {
    if (ta.hasValue(attrIndex)) {
      int resourceId = ta.getResourceId(attrIndex, 0);
      // Zero means the attribute holds an inline value, such as a literal color, so there is no
      // resource to look up and the TypedArray value is used.
      if (resourceId != 0) {
        ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
        if (csl != null) {
          return csl;
        }
      }
    }
    return ta.getColorStateList(attrIndex);
  }

  public static Drawable resolveDrawable(Context context, TypedArray ta, int attrIndex) {
    if (ta.hasValue(attrIndex)) {
      int resourceId = ta.getResourceId(attrIndex, 0);
      if (resourceId != 0) {
        Drawable d = AppCompatResources.getDrawable(context, resourceId);
        if (d != null) {
          return d;
        }
      }
    }
    return ta.getDrawable(attrIndex);
  }
}
