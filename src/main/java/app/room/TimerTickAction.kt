package app.room

import app.div.ActionHandler
import app.div.DivAction
import app.div.DivView

/** A timer's tick: its actions, run on the view the timer is bound to, if any. */
class TimerTickAction(@JvmField var view: DivView?, @JvmField val actionHandler: ActionHandler, @JvmField val actions: List<DivAction>)
