/*
 * Builds a Prolog term parser from the tokens inherited from Tokens, as a ladder of
 * operator-precedence levels. Each level parses the next tighter level and then any
 * operator/operand pairs, wrapping them in Structure nodes named by the operator text. The
 * tightest level, baseTerm, covers parenthesised terms, lists, compounds, atoms, variables and
 * numbers. Compound arguments and list elements are parsed with term900, so a comma there
 * separates items instead of forming a conjunction.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.combinators.optional
import com.github.h0tk3y.betterParse.combinators.or
import com.github.h0tk3y.betterParse.combinators.separated
import com.github.h0tk3y.betterParse.combinators.times
import com.github.h0tk3y.betterParse.combinators.unaryMinus
import com.github.h0tk3y.betterParse.combinators.use
import com.github.h0tk3y.betterParse.combinators.zeroOrMore
import com.github.h0tk3y.betterParse.grammar.parser
import com.github.h0tk3y.betterParse.parser.Parser
import com.github.h0tk3y.betterParse.utils.Tuple2
import prolog.ast.arithmetic.Float
import prolog.ast.arithmetic.Integer
import prolog.ast.lists.List
import prolog.ast.terms.Atom
import prolog.ast.terms.Body
import prolog.ast.terms.Head
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.ast.terms.Variable

open class TermsGrammar : Tokens() {

    protected val variable by variableToken or anonymousVariableToken use { Variable(this.text) }
    protected val simpleAtom by nameToken or exclamation use { Atom(this.text) }
    /**
     * Each alternative's text loses its first and last character, the quote marks, so 'a b'
     * becomes the atom a b.
     */
    protected val quotedAtom by dummy or ticked or doubleTicked or backTicked use {
        Atom(this.text.substring(1, this.text.length - 1))
    }
    protected val atom by quotedAtom or simpleAtom

    /**
     * The true flag accepts zero arguments, so foo() yields a Structure with an empty argument
     * list.
     */
    protected val compound by atom * -leftParenthesis * separated(parser(this::termNoConjunction), comma, true) * -rightParenthesis use {
        Structure(t1, t2.terms)
    }

    protected val int by integerToken use { Integer(this.text.toInt()) }
    protected val float by floatToken use { Float(this.text.toFloat()) }

    /**
     * Joins the name text, the slash text and the Integer's string form into one String.
     */
    protected val functor by nameToken * divide * int use { t1.text + t2.text + t3 }

    /**
     * Alternatives are tried in order, so compound must come before atom, or foo(x) would stop
     * after foo and leave the parenthesis unparsed.
     */
    protected val baseTerm: Parser<Term> by dummy or
            -leftParenthesis * parser(this::term) * -rightParenthesis or
            parser(this::list) or compound or atom or variable or float or int

    // op,  priority, specifier, notes
    // [-,   200,    fy,        number parse as expr]
    protected val op200 by (plus or minus) * parser(this::baseTerm) use { Structure(Atom(t1.text), listOf(t2)) }
    internal val term200 by op200 or baseTerm

    // [*,   400,    yfx,    multiplication]
    // [/,   400,    yfx,    float division]
    protected val op400 by multiply or divide use { this.text }
    /**
     * Folding from the left makes the operators left-associative: 8/2/2 becomes /(/(8,2),2).
     */
    protected val term400 by term200 * zeroOrMore(op400 * term200) use {
        t2.fold(t1) { acc, tuple -> Structure(Atom(tuple.t1), listOf(acc, tuple.t2)) }
    }

    // [+, 500, yfx, addition]
    protected val op500 by plus or minus use { this.text }
    protected val term500 by term400 * zeroOrMore(op500 * term400) use {
        t2.fold(t1) { acc, tuple -> Structure(Atom(tuple.t1), listOf(acc, tuple.t2)) }
    }

    // [=, 700, xfx, unification]
    // [==, 700, xfx, restricted unification]
    // [\==, 700, xfx, restricted non-unification]
    // [\=, 700, xfx, non-unification]
    // [is, 700, xfx]
    protected val op700 by univOp or equivalent or notEquivalent or equals or notEquals or isOp use { this.text }
    /**
     * optional allows at most one operator at this level, matching the xfx specifier.
     */
    protected val term700 by term500 * optional(op700 * term500) use {
        // can be for instance "is * term" and "term"
        if (t2 == null) t1 else Structure(Atom(t2!!.t1), listOf(t1, t2!!.t2))
    }

    // [\+, 900, fy]
    protected val not: Parser<Term> by notOp * parser(this::term900) use { Structure(Atom(t1.text), listOf(t2)) }
    internal val term900 by not or term700

    // [',' 1000]
    protected val op1000 by comma use { this.text }
    /**
     * Conjunctions nest to the right: a, b, c becomes ','(a, ','(b, c)).
     */
    protected val term1000 by term900 * zeroOrMore(op1000 * term900) use {
        constructRightAssociative(t1, t2)
    }

    // [;, 1100, xfy]
    protected val op1100 by semicolon use { this.text }
    protected val term1100 by term1000 * zeroOrMore(op1100 * term1000) use {
        constructRightAssociative(t1, t2)
    }

    // [dynamic, 1150, fx]
    protected val dynamic: Parser<Term> by dynamicOp * functor use { Structure(Atom(t1.text), listOf(Atom(t2))) }
    protected val term1150 by dynamic or term1100

    // [:-, 1200, xfx]
    protected val op1200 by neck use { this.text }
    /**
     * The right operand is term1100, so a dynamic declaration can only appear on the left;
     * repeated necks fold to the left.
     */
    protected val term1200 by term1150 * zeroOrMore(op1200 * term1100) use {
        t2.fold(t1) { acc, tuple -> Structure(Atom(tuple.t1), listOf(acc, tuple.t2)) }
    }

    /**
     * Folding the reversed elements builds the chain from its end: [1,2] gives Cons(1, Cons(2,
     * Empty)), and [] gives Empty.
     */
    internal val list: Parser<List> by -leftBracket * separated(parser(this::termNoConjunction), comma, true) * -rightBracket use {
        this.terms.reversed().fold(List.Empty as List) { list: List, term: Term ->
            List.Cons(term, list)
        }
    }

    internal val term by term1200
    internal val termNoConjunction by term900

    protected val head: Parser<Head> by compound or atom
    protected val body by term use { this as Body }

    override val rootParser: Parser<Any> by term

    /**
     * Recurses once per pair, consuming pairs front to back; with no pairs it returns left
     * unchanged.
     */
    fun constructRightAssociative(left: Term, pairs: kotlin.collections.List<Tuple2<String, Term>>): Term = when {
        pairs.isEmpty() -> left
        else -> {
            val (name, next) = pairs.first()
            val remainingPairs = pairs.drop(1)
            Structure(Atom(name), listOf(left, constructRightAssociative(next, remainingPairs)))
        }
    }
}
