/*
 * Holds the PIN length; the default settings use length 4.
 */
package unnamed

data class SecuritySettings(var pinLength:Int){
    companion object{
        @JvmStatic
        fun getDefault():SecuritySettings{
            return SecuritySettings(4)
        }
    }
}
