// Stand-in for life.sabujak RoundedButton (JitPack-only library, not served): a button whose
// solid-colour background is drawn with rounded corners.
package life.sabujak.roundedbutton;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RoundedButton extends AppCompatButton {

    /** Inflated from layouts. */
    public RoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            GradientDrawable rounded = new GradientDrawable();
            rounded.setColor(((ColorDrawable) background).getColor());
            rounded.setCornerRadius(20 * getResources().getDisplayMetrics().density);
            setBackground(rounded);
        }
    }
}
