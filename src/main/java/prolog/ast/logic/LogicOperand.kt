/*
 * Base for logic operand terms that can also be satisfied under a substitution map.
 */
package prolog.ast.logic

import prolog.ast.terms.Term

abstract class LogicOperand : Term, Satisfiable
