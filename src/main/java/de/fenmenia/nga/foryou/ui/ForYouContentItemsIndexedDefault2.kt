package de.fenmenia.nga.foryou.ui

class ForYouContentItemsIndexedDefault2(
    val items: List<*>,
    val classId: Int,
) : (Any?) -> Any? {
    /**
     * value must be a Number holding an index inside items, or the lookup throws. The result is
     * discarded.
     */
    override fun invoke(value: Any?): Any? {
        // every variant only reads the item at the index; the content type is always null
        when (classId) {
            0 -> items[(value as Number).toInt()]
            1 -> items[(value as Number).toInt()]
            2 -> items[(value as Number).toInt()]
            3 -> items[(value as Number).toInt()]
            4 -> items[(value as Number).toInt()]
            5 -> items[(value as Number).toInt()]
            else -> items[(value as Number).toInt()]
        }
        // A null content type lets all these items share one reuse pool.
        return null
    }
}
