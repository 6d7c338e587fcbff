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

import b3.f_2;

import com.alvonix.themathgame.R;

import h.c_2;

import h0.x_2;

import i4.r_2;

import v2.n_2;

import y2.b_2;

import f3.a_2;

public final class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public f_2 shapeDrawable;
    public final Rect backgroundInsets;

    @Override
    public final AlertDialog a() {
        AlertDialog create = super.a();
        Window window = create.getWindow();
        View decorView = window.getDecorView();
        if (shapeDrawable instanceof f_2) {
            f_2 drawable = shapeDrawable;
            drawable.o(x_2.i_2.i(decorView));
        }

        window.setBackgroundDrawable(new InsetDrawable(shapeDrawable, backgroundInsets.left, backgroundInsets.top, backgroundInsets.right, backgroundInsets.bottom));
        decorView.setOnTouchListener(new OutsideTouchListener(create, backgroundInsets));
        return create;
    }

    public MaterialAlertDialogBuilder(Context context) {
        super(createThemedContext(context), getOverridingThemeResId(context));
        backgroundInsets = new Rect();
        Context dialogContext = this.a.a;
        Resources.Theme theme = dialogContext.getTheme();
        TypedArray attributes = n_2.d(dialogContext, null, r_2.o, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int insetStart = attributes.getDimensionPixelSize(2, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop = attributes.getDimensionPixelSize(3, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetEnd = attributes.getDimensionPixelSize(1, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom = attributes.getDimensionPixelSize(0, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        attributes.recycle();
        int layoutDirection = dialogContext.getResources().getConfiguration().getLayoutDirection();
        int isRtl = 1;
        if (layoutDirection != 1) {
            isRtl = 0;
        }

        if (isRtl != 0) {
            int swap = insetStart;
            insetStart = insetEnd;
            insetEnd = swap;
        }

        Rect rect = backgroundInsets;
        rect.left = insetStart;
        rect.top = insetTop;
        rect.right = insetEnd;
        rect.bottom = insetBottom;
        int surfaceColor = b_2.b(dialogContext, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        f_2 background = new f_2(dialogContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        background.m(dialogContext);
        ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        background.p(surfaceColors);
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue cornerRadiusValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadiusValue, true);
            float cornerRadius = cornerRadiusValue.getDimension(this.a.a.getResources().getDisplayMetrics());
            if (cornerRadiusValue.type == 5 && cornerRadius >= 0.0F) {
                background.setShapeAppearanceModel(background.c.a.f(cornerRadius));
            }
        }

        shapeDrawable = background;
    }

    private static int getOverridingThemeResId(Context context) {
        TypedValue value = b_2.a(context, R.attr.materialAlertDialogTheme);
        return value == null ? 0 : value.data;
    }

    // Wraps the context in the material dialog theme, plus the overriding theme when one is set.
    private static Context createThemedContext(Context context) {
        int themeResId = getOverridingThemeResId(context);
        Context materialContext = a_2.a(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        return themeResId != 0 ? new c_2(materialContext, themeResId) : materialContext;
    }
}
