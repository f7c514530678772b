package app.div

fun interface ActionHandler {
    fun handleAction(action: DivAction, view: DivView, resolver: ExpressionResolver, reason: String)

    /** Hands each action to handleAction, then to onEachAction if given. */
    fun handleActions(view: DivView, resolver: ExpressionResolver, actions: List<DivAction>, reason: String, onEachAction: ((DivAction) -> Unit)?) {
        // Actions run in list order, each callback right after its own action.
        for (action in actions) {
            handleAction(action, view, resolver, reason)
            onEachAction?.invoke(action)
        }
    }
}
