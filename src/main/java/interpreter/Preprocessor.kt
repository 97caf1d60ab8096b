/*
 * Rewrites parsed clauses and queries so that structures and atoms whose functor names a known
 * predicate or operator become dedicated builtin objects, and every `_` variable becomes a fresh
 * anonymous variable. Clause lists go through the private clause overload, which rebuilds facts
 * and rules from their preprocessed head and body. Queries have their goal preprocessed the same
 * way. Term rewriting is bottom-up: arguments are converted before their parent's functor is
 * examined, so a parent case sees already-built builtins among its arguments. The class and the
 * term overload are open, so a subclass can change how terms are mapped.
 */
package interpreter

import io.Logger

import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Integer
import prolog.ast.logic.Clause
import prolog.ast.logic.Fact
import prolog.ast.logic.LogicOperand
import prolog.ast.logic.Rule
import prolog.ast.terms.AnonymousVariable
import prolog.ast.terms.Atom
import prolog.ast.terms.Body
import prolog.ast.terms.Functor
import prolog.ast.terms.Goal
import prolog.ast.terms.Head
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.ast.terms.Variable
import prolog.builtins.Add
import prolog.builtins.Append
import prolog.builtins.Arg
import prolog.builtins.Assert
import prolog.builtins.AssertA
import prolog.builtins.AssertZ
import prolog.builtins.Atomic
import prolog.builtins.Between
import prolog.builtins.Call
import prolog.builtins.ClauseOp
import prolog.builtins.Compound
import prolog.builtins.Conjunction
import prolog.builtins.Consult
import prolog.builtins.Cut
import prolog.builtins.Disjunction
import prolog.builtins.Divide
import prolog.builtins.Dynamic
import prolog.builtins.Equivalent
import prolog.builtins.EvaluatesTo
import prolog.builtins.EvaluatesToDifferent
import prolog.builtins.Fail
import prolog.builtins.ForAll
import prolog.builtins.FunctorOp
import prolog.builtins.Ignore
import prolog.builtins.Initialization
import prolog.builtins.Is
import prolog.builtins.Member
import prolog.builtins.Multiply
import prolog.builtins.Negate
import prolog.builtins.Nl
import prolog.builtins.NonVar
import prolog.builtins.Not
import prolog.builtins.NotEquivalent
import prolog.builtins.NotUnify
import prolog.builtins.NumberVars
import prolog.builtins.Once
import prolog.builtins.Plus
import prolog.builtins.Positive
import prolog.builtins.Query
import prolog.builtins.Read
import prolog.builtins.Reset
import prolog.builtins.Retract
import prolog.builtins.RetractAll
import prolog.builtins.Shift
import prolog.builtins.Subtract
import prolog.builtins.Successor
import prolog.builtins.True
import prolog.builtins.Unify
import prolog.builtins.Univ
import prolog.builtins.Var
import prolog.builtins.Write
import prolog.builtins.WriteLn

/*
    Takes a list of processed clauses, and produces the same list with *possibly* normalized clauses or terms.
*/
open class Preprocessor {

    /**
     * Each clause is handled on its own and order is kept; an empty list yields an empty list.
     */
    fun preprocess(input: List<Clause>): List<Clause> {
        return input.map { preprocess(it) }
    }

    fun preprocess(input: Query): Query {
        // The cast throws ClassCastException if the rewritten query is not a Goal.
        val term = preprocess(input.query) as Goal
        return Query(term)
    }

    /**
     * Facts and rules are rebuilt as new objects; any other Clause kind is passed through
     * untouched.
     */
    private fun preprocess(clause: Clause): Clause =
            when (clause) {
                is Fact -> Fact(preprocess(clause.head) as Head)
                is Rule -> {
                    val head = preprocess(clause.head) as Head
                    // Head and body are preprocessed with nested left false, so each may log its
                    // own top-level rewrite.
                    val body = preprocess(clause.body) as Body
                    Rule(head, body)
                }
                else -> clause
            }


    /* Normalize a term by converting structures with predefined functors into their builtin or arithmetic counterparts.
     * Normalize anonymous variables.
    */
    open fun preprocess(term: Term, nested: Boolean=false): Term {

        // Matched by equality with a variable named `_`. Each occurrence calls create() separately
        // rather than sharing one object.
        val prepped: Term = if (term == Variable("_")) {
            AnonymousVariable.create()
        } else if (term is prolog.ast.lists.List.Cons) {
            // List cells are rebuilt with head and tail preprocessed as nested terms, so builtins
            // inside list elements are converted too.
            prolog.ast.lists.List.Cons(preprocess(term.head, true), preprocess(term.tail, true))
        } else if (term is Atom || term is Structure) {
            // Treat the arguments first recursively.
            var args = if (term is Structure) {
                // Arguments are converted first, so for `X is 1 + 2` the `+(1,2)` argument is
                // already an Add when the is/2 case checks its arguments.
                term.arguments.map { preprocess(it, true) }
            } else listOf()
            // Cases match on functor equality, built from name/arity text, so `-/1` and `-/2` are
            // distinct cases. An atom has no arguments, so args stays empty for it.
            when (term.functor) {

                // Predicates that don't take arguments
                Functor.of("fail/0") -> Fail
                // false/0 maps to the same Fail object as fail/0.
                Functor.of("false/0") -> Fail
                Functor.of("true/0") -> True
                // Unlike Fail, True and Nl, which are used as shared objects, each cut gets its
                // own Cut instance.
                Functor.of("!/0") -> Cut()

                // Logical operations
                Functor.of(",/2") -> {
                    // The arguments have already been preprocessed. A non-LogicOperand argument
                    // makes the cast throw ClassCastException.
                    Conjunction(args[0] as LogicOperand, args[1] as LogicOperand)
                }
                Functor.of(";/2") -> {
                    Disjunction(args[0] as LogicOperand, args[1] as LogicOperand)
                }
                // Negation as failure needs its argument to be a Goal after preprocessing.
                Functor.of("\\+/1") -> {
                    Not(args[0] as Goal)
                }

                // Dynamic predicates / assert, retract, etc.
                Functor.of("dynamic/1") -> {
                    // The argument must be an Atom, whose name text is handed to Functor.of; any
                    // other term makes the cast throw.
                    Dynamic(Functor.of((args[0] as Atom).name))
                }
                Functor.of("retract/1") -> {
                    Retract(args[0])
                }
                Functor.of("retractall/1") -> {
                    RetractAll(args[0])
                }
                // Because arguments are converted first, `assert((H :- B))` already holds a Rule
                // from the `:-/2` case. Anything else is cast to Head and wrapped as a Fact.
                Functor.of("assert/1") -> {
                    when (args[0]) {
                        is Rule -> Assert(args[0] as Rule)
                        else -> Assert(Fact(args[0] as Head))
                    }
                }
                // Same Rule-or-Fact split as assert/1.
                Functor.of("asserta/1") -> {
                    when (args[0]) {
                        is Rule -> AssertA(args[0] as Rule)
                        else -> AssertA(Fact(args[0] as Head))
                    }
                }
                // Same Rule-or-Fact split as assert/1.
                Functor.of("assertz/1") -> {
                    when (args[0]) {
                        is Rule -> AssertZ(args[0] as Rule)
                        else -> AssertZ(Fact(args[0] as Head))
                    }
                }

                // reset/shift
                Functor.of("reset/3") -> {
                    // Only the first argument must be a Goal; the other two are passed through as
                    // plain terms.
                    Reset(args[0] as Goal, args[1], args[2])
                }

                Functor.of("shift/1") -> {
                    Shift(args[0])
                }

                // IO
                Functor.of("write/1") -> {
                    // IO builtins take their argument as any term, with no cast.
                    Write(args[0])
                }
                Functor.of("nl/0") -> {
                    Nl
                }
                Functor.of("writeln/1") -> {
                    WriteLn(args[0])
                }
                Functor.of("read/1") -> {
                    Read(args[0])
                }
                Functor.of("member/2") -> {
                    Member(args[0], args[1])
                }
                Functor.of("append/3") -> {
                    Append(args[0], args[1], args[2])
                }
                Functor.of("consult/1") -> {
                    Consult(args[0])
                }
                Functor.of("initialization/1") -> {
                    // The directive's argument must be a Goal, or the cast throws.
                    Initialization(args[0] as Goal)
                }


                // Call
                Functor.of("call/1") -> {
                    // Unlike once/1 and ignore/1, call/1 takes its argument without a Goal cast,
                    // so a still-unbound variable is accepted here.
                    Call(args[0])
                }

                // Partial misc
                Functor.of("once/1") -> {
                    Once(args[0] as Goal)
                }
                Functor.of("ignore/1") -> {
                    Ignore(args[0] as Goal)
                }
                Functor.of("forall/2") -> {
                    // The condition needs only to be a LogicOperand, while the action must be a
                    // Goal.
                    ForAll(args[0] as LogicOperand, args[1] as Goal)
                }

                // Binding misc
                Functor.of("=/2") -> {
                    // The unification and comparison builtins accept arbitrary terms on both
                    // sides.
                    Unify(args[0], args[1])
                }
                Functor.of("\\=/2") -> {
                    NotUnify(args[0], args[1])
                }
                Functor.of("==/2") -> {
                    Equivalent(args[0], args[1])
                }
                Functor.of("\\==/2") -> {
                    NotEquivalent(args[0], args[1])
                }

                // Typechecking
                Functor.of("atomic/1") -> {
                    Atomic(args[0])
                }
                Functor.of("compound/1") -> {
                    Compound(args[0])
                }
                Functor.of("nonvar/1") -> {
                    NonVar(args[0])
                }
                Functor.of("var/1") -> {
                    Var(args[0])
                }


                // Clauses!
                Functor.of(":-/2") -> {
                    // A `:-` structure nested inside a term becomes a Rule; this is what lets the
                    // assert cases detect rules.
                    Rule(args[0] as Head, args[1] as Body)
                }

                // Metaprogramming!
                Functor.of("functor/3") -> {
                    FunctorOp(args[0], args[1], args[2])
                }
                Functor.of("arg/3") -> {
                    Arg(args[0], args[1], args[2])
                }
                Functor.of("clause/2") -> {
                    // The cast requires the second argument to be a Body already, so a non-Body
                    // term throws here.
                    ClauseOp(args[0] as Head, args[1] as Body)
                }
                Functor.of("=../2") -> {
                    Univ(args[0], args[1])
                }
                Functor.of("numbervars/1") -> {
                    NumberVars(args[0])
                }
                Functor.of("numbervars/3") -> {
                    // The start argument must already be an Integer term; a variable or any other
                    // term makes the cast throw.
                    NumberVars(args[0], args[1] as Integer, args[2])
                }

                // Arithmetic
                Functor.of("inf/0") -> {
                    // Represented as the largest Int value.
                    Integer(Int.MAX_VALUE)
                }

                Functor.of("=\\=/2") -> {
                    // Arithmetic and comparison builtins are built only if every converted
                    // argument is an Expression. Otherwise the original term is returned and the
                    // converted arguments are discarded.
                    if (args.all {it is Expression }) {
                        EvaluatesToDifferent(args[0] as Expression, args[1] as Expression)
                    } else {
                        term
                    }
                }
                Functor.of("=:=/2") -> {
                    if (args.all {it is Expression }) {
                        EvaluatesTo(args[0] as Expression, args[1] as Expression)
                    } else {
                        term
                    }
                }

                // For `X is 1 + 2`, both X and the Add built from `+(1,2)` must pass the
                // Expression check for an Is to be built.
                Functor.of("is/2") -> {
                    if (args.all {it is Expression }) {
                        Is(args[0] as Expression, args[1] as Expression)
                    } else term
                }
                // Unary minus is told apart from subtraction only by arity.
                Functor.of("-/1") -> {
                    if (args.all {it is Expression }) {
                        Negate(args[0] as Expression)
                    } else term
                }
                Functor.of("+/1") -> {
                    if (args.all {it is Expression }) {
                        Positive(args[0] as Expression)
                    } else term
                }
                Functor.of("+/2") -> {
                    if (args.all {it is Expression }) {
                        Add(args[0] as Expression, args[1] as Expression)
                    } else term
                }
                Functor.of("-/2") -> {
                    if (args.all {it is Expression }) {
                        Subtract(args[0] as Expression, args[1] as Expression)
                    } else term
                }
                Functor.of("*/2") -> {
                    if (args.all {it is Expression }) {
                        Multiply(args[0] as Expression, args[1] as Expression)
                    } else term
                }
                // The text is the `/` operator followed by the `/2` arity suffix, so this matches
                // two-argument division.
                Functor.of("//2") -> {
                    if (args.all {it is Expression }) {
                        Divide(args[0] as Expression, args[1] as Expression)
                    } else term
                }
                // All three bounds, including the generated value, must be Expressions for Between
                // to be built.
                Functor.of("between/3") -> {
                    if (args.all {it is Expression }) {
                        Between(args[0] as Expression, args[1] as Expression, args[2] as Expression)
                    } else term
                }
                Functor.of("succ/2") -> {
                    if (args.all {it is Expression }) {
                        Successor(args[0] as Expression, args[1] as Expression)
                    } else term
                }
                // Same all-Expression rule applies to each of the three arguments.
                Functor.of("plus/3") -> {
                    if (args.all {it is Expression }) {
                        Plus(args[0] as Expression, args[1] as Expression, args[2] as Expression)
                    } else term
                }
                else -> {
                    // Unknown structures are mutated in place with their converted arguments, so
                    // the caller's term object changes. The same object is returned, and atoms are
                    // returned as they are.
                    if (term is Structure) {
                        term.arguments = args
                    }
                    term
                }
            }
        } else {
            // Terms that are neither `_`, list cells, atoms nor structures are returned without
            // change.
            term
        }
        // Logs only top-level calls, and only when the result differs by equality or class. For `X
        // is 1 + 2`, only the outer Is is logged, not the inner Add. In-place mutation of an
        // unknown structure returns the same object, so that case is normally not logged.
        Logger.debug("Preprocessed term $term into $prepped (kind ${prepped::class.simpleName})", !nested && (prepped != term || !prepped::class.equals(term::class)))
        return prepped
    }
}
