/*
 * Empty class that declares no fields, constructors or methods.
 */
package de.fenmenia.nga.base.shoppingappkit;

public final class AndroidApplicationConfig {
}
