/*
 * Builds AppCompat alert dialogs drawn on a Material shape background. The constructor resolves
 * the dialog theme, reads the four background insets and prepares a surface-colored shape
 * drawable. create() then sets that drawable, inset, as the window background and installs an
 * OutsideTouchListener on the decor view. The insets reach both steps through backgroundInsets, so
 * the touch area and the drawn card match.
 */
package app.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.shape.MaterialShapeDrawable;

import com.alvonix.themathgame.R;

import androidx.appcompat.view.ContextThemeWrapper;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Background prepared in the constructor; create() only sets its elevation and wraps it.
     */
    public MaterialShapeDrawable shapeDrawable;
    /**
     * Insets in pixels by physical side, with left and right already resolved for layout
     * direction; also handed to the touch listener.
     */
    public final Rect backgroundInsets;

    @Override
    public final AlertDialog create() {
        AlertDialog create = super.create();
        Window window = create.getWindow();
        View decorView = window.getDecorView();
        if (shapeDrawable instanceof MaterialShapeDrawable) {
            // Matches the decor view's elevation so the elevation overlay set up in the
            // constructor tints the fill for that depth.
            shapeDrawable.setElevation(ViewCompat.getElevation(decorView));
        }

        // The inset drawable leaves transparent margins around the card, which is why touches
        // there need the listener below to count as outside the dialog.
        window.setBackgroundDrawable(new InsetDrawable(shapeDrawable, backgroundInsets.left, backgroundInsets.top, backgroundInsets.right, backgroundInsets.bottom));
        decorView.setOnTouchListener(new OutsideTouchListener(create, backgroundInsets));
        return create;
    }

    public MaterialAlertDialogBuilder(Context context) {
        // Both the wrapped context and the theme id come from the caller's
        // materialAlertDialogTheme attribute.
        super(createThemedContext(context), getOverridingThemeResId(context));
        backgroundInsets = new Rect();
        Context dialogContext = getContext();
        Resources.Theme theme = dialogContext.getTheme();
        // Style lookup falls back from the theme's alertDialogStyle to the Material default, and
        // each inset falls back to a library dimen when the style leaves it unset.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(dialogContext, null, R.styleable.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int insetStart = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetEnd = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        attributes.recycle();
        int layoutDirection = dialogContext.getResources().getConfiguration().getLayoutDirection();
        // Start and end are logical sides, and in right-to-left layouts start is the right edge,
        // so they are swapped before being stored as left and right; start 24 and end 16 become
        // left 16 and right 24.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            int swap = insetStart;
            insetStart = insetEnd;
            insetEnd = swap;
        }

        backgroundInsets.left = insetStart;
        backgroundInsets.top = insetTop;
        backgroundInsets.right = insetEnd;
        backgroundInsets.bottom = insetBottom;
        // Throws when the theme defines no colorSurface, so the fill never silently falls back to
        // a default.
        int surfaceColor = MaterialAttributes.resolveOrThrow(dialogContext, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        MaterialShapeDrawable background = new MaterialShapeDrawable(dialogContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        background.initializeElevationOverlay(dialogContext);
        ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        background.setFillColor(surfaceColors);
        // dialogCornerRadius exists only from API 28; below that the shape keeps the corners from
        // the Material style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue cornerRadiusValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadiusValue, true);
            float cornerRadius = cornerRadiusValue.getDimension(getContext().getResources().getDisplayMetrics());
            // Only a real dimension that is zero or more overrides the corner size; other value
            // types and negatives leave the style's corners.
            if (cornerRadiusValue.type == TypedValue.TYPE_DIMENSION && cornerRadius >= 0.0F) {
                background.setShapeAppearanceModel(background.getShapeAppearanceModel().withCornerSize(cornerRadius));
            }
        }

        shapeDrawable = background;
    }

    private static int getOverridingThemeResId(Context context) {
        TypedValue value = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        // 0 means no overriding theme, and createThemedContext then skips the extra wrapper.
        return value == null ? 0 : value.data;
    }

    // Wraps the context in the material dialog theme, plus the overriding theme when one is set.
    private static Context createThemedContext(Context context) {
        int themeResId = getOverridingThemeResId(context);
        Context materialContext = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        return themeResId != 0 ? new ContextThemeWrapper(materialContext, themeResId) : materialContext;
    }
}
