/*
 * Loads an image from a URL into an ImageView with Glide, showing the given placeholder while
 * loading and the coming_soon drawable when loading fails.
 */
package com.synezo.utilities;

import android.content.Context;
import android.widget.ImageView;

import com.apppromoney5.R;
import com.bumptech.glide.Glide;

public class ShowImageCommon {

	public static void showImage(Context context, String url, int placeholder, int errorImage, ImageView img) {
		Glide.with(context).load(url)
				.placeholder(placeholder)
				.error(R.drawable.coming_soon)
				.into(img);
	}

}
