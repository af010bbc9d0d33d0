/*
 * File helpers: a recursive delete that deletes children before parents and reports overall
 * success, and a name without its last extension.
 */
package unnamed

import java.io.File

fun File.deleteRecursively():Boolean{
    return walkBottomUp().fold(true){
        res , it -> (it.delete() || !it.exists()) && res
    }
}
fun File.nameWithoutExtension():String{
    return name.substringBeforeLast(".")
}
