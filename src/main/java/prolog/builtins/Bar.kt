/*
 * Bar adds no behaviour of its own, only passing both operands to Disjunction.
 */
package prolog.builtins

import prolog.ast.logic.LogicOperand

@Deprecated("Use Disjunction instead")
class Bar(leftOperand: LogicOperand, rightOperand: LogicOperand): Disjunction(leftOperand, rightOperand)
