package platform

/**
 * Base of the platform-specific helpers. Where the platform has no suppressed exceptions, adding
 * one does nothing.
 */
open class PlatformSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {}
}
