// Stand-in for the outside ORM library, written from the app's callers: the key field of a table.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
	AssignType value();

	/**
	 * Only AUTO_INCREMENT here; the library also has BY_MYSELF.
	 */
	enum AssignType {
		AUTO_INCREMENT
	}
}
