/*
 * Converts security settings between domain and entity forms by copying pinLength; null input
 * gives null.
 */
package unnamed

class SecuritySettingsMapper {
    fun toEntity(dest : SecuritySettings?): SecuritySettingsEntity? {
        return dest?.let{
            SecuritySettingsEntity(it.pinLength)
        }
    }

    fun toDomain(src : SecuritySettingsEntity?): SecuritySettings? {
        return src?.let {
            SecuritySettings(it.pinLength)
        }
    }
}
