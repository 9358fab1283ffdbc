/*
 * Resolves resources by name and type through getIdentifier against the context's package, for
 * strings, styles, layouts and view ids.
 */
package com.elnodex.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按名称在运行时查找资源，SDK不依赖宿主R类。
 */
public class ResUtils {

    private static int getId(Context ctx, String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type.
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    public static String getString(Context ctx, String name) {
        // An id of 0 makes getString throw Resources.NotFoundException.
        return ctx.getString(getId(ctx, name, "string"));
    }

    public static int getStyleId(Context ctx, String name) {
        return getId(ctx, name, "style");
    }

    public static View inflateLayout(Context ctx, String name, ViewGroup root) {
        return LayoutInflater.from(ctx).inflate(getId(ctx, name, "layout"), root);
    }

    public static View findViewByName(View view, String name) {
        // The id is resolved in the package of the view's own context.
        return view.findViewById(getId(view.getContext(), name, "id"));
    }
}
