package kotlinx.coroutines.internal

/** Marker type of a context fold's state accumulator. */
interface q_2
