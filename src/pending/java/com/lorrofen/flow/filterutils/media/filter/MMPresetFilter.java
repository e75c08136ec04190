/*
 * Extends MMFilter with a display-name rule and a static factory that turns processing units into
 * a list of BasicFilters. Decoration units become sticker filters built from MaskStore masks.
 * Other units are created by reflection from a class name, configured by calling the methods named
 * in their map, and given a texture bitmap when they are lookup or blend filters. Units that fail
 * are left out, and an empty result falls back to a single NormalFilter.
 */
package com.lorrofen.flow.filterutils.media.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renrara.mcamera.filtermanager.ClassUtil;
import com.renrara.mcamera.filtermanager.MMFilter;
import com.renrara.mcamera.filtermanager.MMProcessUnit;
import com.renrara.mcamera.filtermanager.filterext.BitmapBlendFilter;
import com.renrara.mcamera.mask.MaskModel;
import com.renrara.mcamera.mask.MaskStore;
import com.renrara.mcamera.mask.StickerAdjustFilter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.LookupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class MMPresetFilter extends MMFilter {


	public MMPresetFilter(Context context) {
		super(context);
	}

	private String mFilterId;


	@Override
	public String getFilterName() {
		// Dots count as underscores, and the second part wins when there is one. For example,
		// "preset_warm.png" becomes "warm" and a plain "warm" stays "warm"; an empty or null name
		// is returned as is.
		String filterName = mFilterName;

		if (!TextUtils.isEmpty(mFilterName)) {
			// explain filter's show name
			String[] nameFormat = filterName.replace(".", "_").split("_");
			if (nameFormat.length > 1) {
				filterName = nameFormat[1];
			} else {
				filterName = nameFormat[0];
			}
		}
		return filterName;
	}


	public static List<BasicFilter> getFilterGroupByUnits(Collection<MMProcessUnit> mmProcessUnitList, Context mContext) {
		List<BasicFilter> filterGroup = new ArrayList<BasicFilter>();
		for (MMProcessUnit mmProcessUnit : mmProcessUnitList) {
			if (mmProcessUnit.isDecoration()) {
				// A decoration whose mask is not found adds nothing to the group.
				MaskModel mask = MaskStore.getInstance().getMask(mContext, mmProcessUnit.getResourceName());
				if (mask != null) {
					StickerAdjustFilter stickerAdjustFilter = new StickerAdjustFilter(mContext);
					stickerAdjustFilter.enableSelfRender = true;
					stickerAdjustFilter.addMaskModel(mask);
					filterGroup.add(stickerAdjustFilter);
				}
			} else {
				try {
					// 通过反射 生成 MMProcessUnit 中的filter类
					Class<?> clazz;
					// The unit's filter name must be a fully qualified class with a public
					// no-argument constructor, and the class must extend BasicFilter. A
					// ClassCastException from the cast is not among the caught exceptions, so it
					// leaves the method.
					clazz = Class.forName(mmProcessUnit.getFilterName());

					BasicFilter filter = (BasicFilter) clazz.newInstance();
					Map<String, Object> filterMap = mmProcessUnit.getFilterMap();
					// 调用setParam的方法
					if (filterMap != null) {
						Set<String> strings = filterMap.keySet();
						for (String key : strings) {
							// Each key names a method declared on the class itself, not an
							// inherited one. The method takes one argument of the type that
							// ClassUtil.getUsefulClass gives for the value, and keys are called in
							// the map's iteration order.
							clazz.getDeclaredMethod(key, ClassUtil.getUsefulClass(filterMap.get(key)))
									.invoke(filter, filterMap.get(key));
						}
					}
					// The texture is applied only to LookupFilter and BitmapBlendFilter; other
					// filter types do not receive it.
					if (mmProcessUnit.getTexturePath1() != null) {
						// 如果filter是LookupFilter
						if (filter instanceof LookupFilter) {
							Bitmap lookUpBitmap = getBitmapByPath(mmProcessUnit.getTexturePath1(), mContext);
							// 设置lookUpFilter的bitmap
							((LookupFilter) filter).setLookupBitmap(lookUpBitmap);
						} else if (filter instanceof BitmapBlendFilter) {
							Bitmap lookUpBitmap = getBitmapByPath(mmProcessUnit.getTexturePath1(), mContext);
							// 设置BitmapBlendFilter的bitmap
							((BitmapBlendFilter) filter).setBlendBitmap(lookUpBitmap);
						}
					}
					// Reached only if every reflective call succeeded; any caught exception drops
					// just this unit and moves on.
					filterGroup.add(filter);
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}

			}
		}
		// The fallback means callers always get at least one filter, even for an empty collection.
		if (filterGroup.size() == 0) {
			filterGroup.add(new NormalFilter());
		}
		return filterGroup;
	}
}
