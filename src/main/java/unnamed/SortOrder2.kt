/*
 * Lists seven sort choices: manual, plus creation time, name and size in both directions.
 */
package unnamed

enum class SortOrder2 {
    MANUAL,
    CREATION_TIME_ASC,
    CREATION_TIME_DESC,
    NAME_A_Z,
    NAME_Z_A,
    SIZE_ASC,
    SIZE_DESC;
}
