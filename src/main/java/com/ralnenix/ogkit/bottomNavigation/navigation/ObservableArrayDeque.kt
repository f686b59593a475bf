/*
 * Wraps an ArrayDeque and calls onChanged with itself after each mutating call, so a listener can
 * read the new contents. firstOrNull and toString do not notify. The secondary constructor also
 * notifies once for the initial contents.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

internal class ObservableArrayDeque<T : Any>
internal constructor(
    val wrapped: ArrayDeque<T> = ArrayDeque(5),
    private val onChanged: (ObservableArrayDeque<T>) -> Unit
) {

  internal constructor(
      initialState: ArrayList<T>,
      onChanged: (ObservableArrayDeque<T>) -> Unit
  ) : this(wrapped = ArrayDeque(initialState), onChanged = onChanged) {
    onChanged.invoke(this)
  }

    fun firstOrNull(): T? = wrapped.firstOrNull()

    fun addFirst(element: T) = wrapped.addFirst(element).also { onChanged(this) }

    /**
     * On an empty deque this throws before onChanged runs.
     */
    fun removeFirst(): T = wrapped.removeFirst().also { onChanged(this) }

    /**
     * Notifies even when the element was absent and nothing changed.
     */
    fun remove(element: T): Boolean = wrapped.remove(element).also { onChanged(this) }

    fun clear() = wrapped.clear().also { onChanged(this) }

    override fun toString(): String {
        return wrapped.joinToString()
    }
}
