package input

/** What a condition is checked against. */
class CheckInput(val purchased: Boolean)
