/*
 * Converts between SortOrder and SortOrder2 in both directions, constant for constant by name;
 * null maps to null.
 */
package unnamed

object OrderTypeMapper {

    @JvmStatic
    fun toFileOrder(orderType: SortOrder?): SortOrder2? {
       // There is no else branch, so adding a constant to either enum stops compilation until the
       // function taking that enum maps it.
       return when(orderType) {
            null -> null
            SortOrder.MANUAL -> SortOrder2.MANUAL
            SortOrder.CREATION_TIME_DESC -> SortOrder2.CREATION_TIME_DESC
            SortOrder.CREATION_TIME_ASC -> SortOrder2.CREATION_TIME_ASC
            SortOrder.NAME_A_Z -> SortOrder2.NAME_A_Z
            SortOrder.NAME_Z_A -> SortOrder2.NAME_Z_A
            SortOrder.SIZE_ASC -> SortOrder2.SIZE_ASC
            SortOrder.SIZE_DESC -> SortOrder2.SIZE_DESC
        }
    }

    @JvmStatic
    fun toSortType(orderType: SortOrder2?): SortOrder? {
        // toSortType(toFileOrder(x)) gives back x for each of the seven constants and for null.
        return when(orderType) {
            null -> null
            SortOrder2.MANUAL -> SortOrder.MANUAL
            SortOrder2.CREATION_TIME_DESC -> SortOrder.CREATION_TIME_DESC
            SortOrder2.CREATION_TIME_ASC -> SortOrder.CREATION_TIME_ASC
            SortOrder2.NAME_A_Z -> SortOrder.NAME_A_Z
            SortOrder2.NAME_Z_A -> SortOrder.NAME_Z_A
            SortOrder2.SIZE_ASC -> SortOrder.SIZE_ASC
            SortOrder2.SIZE_DESC -> SortOrder.SIZE_DESC
        }
    }
}
