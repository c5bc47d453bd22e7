/*
 * Serializable base class whose toString lists field values by reflection as name=value lines.
 */
package com.seldetia.app.ui.pickers.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.util.LogUtils;

public class JavaBean implements Serializable {
	private static final long serialVersionUID = -6111323241670458039L;

	/** 重写toString方法  */
	@Override
	public String toString() {
		List<Field> fieldList = new ArrayList<>();
		Class<?> tempClass = this.getClass();
		// Takes every field declared on the runtime class, private and static ones included.
		fieldList.addAll(Arrays.asList(tempClass.getDeclaredFields()));
		StringBuilder stringBuilder = new StringBuilder();
		// The body moves up before scanning, so the runtime class is not read twice and Object is
		// the last class scanned.
		while (tempClass != Object.class) {//到达最上层的父类(Object类)时停止
			tempClass = tempClass.getSuperclass();
			Field[] fields = tempClass.getDeclaredFields();
			for (Field field : fields) {
				int modifiers = field.getModifiers();
				if (Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers)) {//父类只输出public和protected变量
					fieldList.add(field);
				}
			}
		}
		for (Field field : fieldList.toArray(new Field[fieldList.size()])) {
			String fieldName = field.getName();
			try {
				// Needed to read private fields of the runtime class; a field that still cannot be
				// read is logged and left out.
				field.setAccessible(true);
				Object object = field.get(this);
				stringBuilder.append(fieldName);
				stringBuilder.append("=");
				// A null value appends the text null.
				stringBuilder.append(object);
				stringBuilder.append("\n");
			} catch (IllegalAccessException e) {
				LogUtils.e(e);
			}
		}
		return stringBuilder.toString();
	}

}
