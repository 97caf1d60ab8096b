/*
 * Marks terms that can stand as a clause body and be satisfied.
 */
package prolog.ast.terms

import prolog.ast.logic.Satisfiable

interface Body : Term, Satisfiable
