/*
 * Loads HTML templates from the app's assets and fills their #...# placeholders for detail
 * screens. getFromAssets reads a whole asset into one string. Each template helper passes it a
 * fixed file name and then applies String.replace, which swaps every occurrence of a placeholder.
 */
package cc.galdavio.youyitong.util;

import android.content.Context;
import android.text.TextUtils;

import cc.galdavio.youyitong.api.result.SceneActivityDetailResult;
import cc.galdavio.youyitong.helper.DateTimeHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtil {

	/**
	 * Joins the lines with no separator, so line breaks in the asset are lost. Any failure, even
	 * partway through, returns an empty string rather than a partial one. The reader uses the
	 * default charset.
	 */
	public static String getFromAssets(Context ctx, String fileName) {
		String Result = "";
		InputStreamReader inputReader = null;
		try {
			inputReader = new InputStreamReader(ctx
					.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line;
			while ((line = bufReader.readLine()) != null)
				Result += line;
		} catch (Exception e) {
			e.printStackTrace();
			Result = "";
		} finally {
			// Closing the outer reader also closes the asset stream under it.
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return Result;
	}

	public static String getXyHtml(Context ctx) {
		return getFromAssets(ctx, "xy.html");
	}

	public static String getDefaultDetailHtml(Context ctx) {
		return getFromAssets(ctx, "default_detail.html");
	}

	public static String getHtmlFromFile(Context ctx, String fileName) {
		return getFromAssets(ctx, fileName);
	}

	public static String getDefaultDetailHtml(Context ctx, String title,
			String time, String content) {
		// Title and time are escaped, but content is inserted as-is, so callers pass it as
		// ready-made HTML.
		return getFromAssets(ctx, "default_detail.html").replace("#title#",
				TextUtils.htmlEncode(title)).replace("#time#",
				TextUtils.htmlEncode(time)).replace("#content#", content);
	}

	public static String getSceneTaskDetailHtml(Context ctx,
			SceneActivityDetailResult sceneTask) {
		String html = getFromAssets(ctx, "scene_task_detail.html");
		String startTime;
		try {
			// Times arrive as Unix seconds in a string; for example, "1500000000" becomes
			// 1500000000000 ms before it is formatted.
			startTime = DateTimeHelper.toyyyyMMddHHmm2(Long.valueOf(sceneTask.beginTime) * 1000L);
		} catch (Exception e) {
			// not a unix timestamp; show the raw value
			startTime = sceneTask.beginTime;
		}
		String endTime;
		try {
			endTime = DateTimeHelper.toyyyyMMddHHmm2(Long.valueOf(sceneTask.endTime) * 1000L);
		} catch (Exception e) {
			endTime = sceneTask.endTime;
		}
		html = html.replace("#Name#", TextUtils.htmlEncode(sceneTask.name))
				.replace("#StartTime#", TextUtils.htmlEncode(startTime))
				.replace("#EndTime#", TextUtils.htmlEncode(endTime));
		html = html.replace("#Address#", TextUtils.htmlEncode(sceneTask.address));
		html = html.replace("#Rewards#", TextUtils.htmlEncode(sceneTask.integral));
		// The description is inserted without escaping, unlike the other fields.
		return html.replace("#Content#", sceneTask.desc);
	}

	public static String getDefaultGiftDetailHtml(Context ctx, String content) {
		return getFromAssets(ctx, "default_gift_detail.html").replace(
				"#content#", content);
	}
}
