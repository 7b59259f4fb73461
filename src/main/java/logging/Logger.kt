package logging

interface Logger {
    fun log(message: String)

    // Logs the simple class name and method name of the code that called this method
    fun flush() {
        // Index 2 depends on the exact call depth between this line and the caller, so any extra
        // wrapper call shifts which method gets logged.
        val element = Exception().stackTrace[2]
        log("${element.className.split('.').last()}: ${element.methodName}")
    }
}
