/*
 * Turns a script's full text into clauses: the logic grammar parses it, then the preprocessor
 * rewrites that raw clause list before it is returned.
 */
package parser

import com.github.h0tk3y.betterParse.grammar.Grammar
import com.github.h0tk3y.betterParse.grammar.parseToEnd
import interpreter.Preprocessor
import parser.grammars.LogicGrammar
import prolog.ast.logic.Clause

class ScriptParser : Parser {
    private val grammar: Grammar<List<Clause>> = LogicGrammar() as Grammar<List<Clause>>
    private val preprocessor = Preprocessor()

    override fun parse(input: String): List<Clause> {
        val raw = grammar.parseToEnd(input)
        // Callers only ever receive preprocessed clauses, never the grammar's raw output.
        return preprocessor.preprocess(raw)
    }
}
