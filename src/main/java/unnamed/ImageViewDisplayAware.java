/*
 * Adapts an ImageView for Universal Image Loader so the loader can size, scale and fill it. When
 * the view reports no usable size, width and height fall back to the ImageView's maximum width and
 * height, read by reflection. The scale type comes from the view itself while it is still
 * referenced. Drawables and bitmaps are set directly, and animation drawables are started.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public class ImageViewDisplayAware extends ViewAware {

	public ImageViewDisplayAware(ImageView imageView) {
		super(imageView);
	}

	public ImageViewDisplayAware(ImageView imageView, boolean checkActualViewSize) {
		super(imageView, checkActualViewSize);
	}

	/**
	 * Reads an int field declared on ImageView. It returns 0 when the field is missing or
	 * inaccessible, or when its value is not between 1 and Integer.MAX_VALUE - 1. ImageView keeps
	 * Integer.MAX_VALUE for an unset maximum, so that case also yields 0.
	 */
	private static int getReflectedDimension(Object target, String fieldName) {
        int dimension = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(target);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				dimension = fieldValue;
			}
		} catch (Exception ex) {
			L.e(ex);
		}
		return dimension;
	}

	@Override
	public int getHeight() {
		int height = super.getHeight();
		// Used only when the base size is 0 or negative, for example before layout; a view with a
		// max height of 300 then reports 300.
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				height = getReflectedDimension(imageView, "mMaxHeight");
			}
		}
		return height;
	}

	@Override
	public int getWidth() {
		int width = super.getWidth();
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = getReflectedDimension(imageView, "mMaxWidth");
			}
		}
		return width;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = (ImageView) viewRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		// The view has already been collected, so the base behaviour decides.
		return super.getScaleType();
	}

	@Override
	public ImageView getWrappedView() {
		return (ImageView) super.getWrappedView();
	}

	@Override
	public void setImageDrawableInto(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);
		// Started so the animation plays; setting it alone leaves it on its first frame.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	@Override
	public void setImageBitmapInto(Bitmap bitmap, View view) {
		((ImageView) view).setImageBitmap(bitmap);
	}
}
