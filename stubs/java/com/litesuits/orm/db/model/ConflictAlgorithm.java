// Stand-in for the outside ORM library, written from the app's callers.
package com.litesuits.orm.db.model;

/**
 * Only Replace here; the library defines other algorithms too.
 */
public enum ConflictAlgorithm {
	Replace
}
