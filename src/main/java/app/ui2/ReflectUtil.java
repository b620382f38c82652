/*
 * Reads and writes a field by name through reflection, making it accessible first. Only fields
 * declared on the object's own runtime class are found, not inherited ones, and any failure
 * propagates to the caller as an exception.
 */
package app.ui2;

import java.lang.reflect.Field;

public class ReflectUtil
{
	public static Object getFieldValue(Object target, String fieldName) throws Exception
	{
		Field field = target.getClass().getDeclaredField(fieldName); //NoSuchFieldException
		field.setAccessible(true);
		return field.get(target); //IllegalAccessException
	}

	public static void setFieldValue(Object target, String fieldName, Object value) throws Exception
	{
		Field field = target.getClass().getDeclaredField(fieldName); //NoSuchFieldException
		field.setAccessible(true);
		field.set(target, value); //IllegalAccessException
	}
}
