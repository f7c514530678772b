package holder

/** An action for a click listener to run. */
class ActionHolder(val action: () -> Unit)
