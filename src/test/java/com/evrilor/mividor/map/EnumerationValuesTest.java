package com.evrilor.mividor.map;

import static org.junit.Assert.assertSame;

import com.evrilor.mividor.inner.Enumeration;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The values that chart types and point label priorities carry to native code come back through
 * Enumeration.parse to the constant that was set.
 */
public class EnumerationValuesTest {

	private static <T extends Enumeration> void assertEachParsesBack(Class<T> type) throws Exception {
		for (Field f : type.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && type.isAssignableFrom(f.getType())) {
				T constant = type.cast(f.get(null));
				assertSame(f.getName(), constant, Enumeration.parse(type, constant.value()));
			}
		}
	}

	@Test
	public void nativeValuesParseBackToTheirOwnConstant() throws Exception {
		assertEachParsesBack(ChartType.class);
		assertEachParsesBack(PointEightLocationPriority.class);
	}
}
