package basics

/** A kotlin Lazy: the value is made by the initializer on first read, once. */
class LazyValue<out T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
