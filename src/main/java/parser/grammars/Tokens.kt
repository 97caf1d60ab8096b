package parser.grammars

import com.github.h0tk3y.betterParse.combinators.use
import com.github.h0tk3y.betterParse.grammar.Grammar
import com.github.h0tk3y.betterParse.lexer.Token
import com.github.h0tk3y.betterParse.lexer.literalToken
import com.github.h0tk3y.betterParse.lexer.regexToken
import com.github.h0tk3y.betterParse.lexer.token
import com.github.h0tk3y.betterParse.parser.Parser

/**
 * Declares the lexer tokens shared by the grammars. The tokenizer tries tokens in declaration
 * order and keeps the first one that matches, so longer literals must be declared before their
 * prefixes.
 */
abstract class Tokens : Grammar<Any>() {
  protected val leftParenthesis: Token by literalToken("(")
  protected val rightParenthesis: Token by literalToken(")")
  protected val leftBracket: Token by literalToken("[")
  protected val rightBracket: Token by literalToken("]")
  protected val exclamation: Token by literalToken("!")
  protected val neck by literalToken(":-")
  protected val dynamicOp by literalToken("dynamic")
  protected val semicolon by literalToken(";")
  protected val comma by literalToken(",")
  protected val notOp by literalToken("\\+")
  /**
   * Placed before equals so that "=.." is not split into "=" followed by dots.
   */
  protected val univOp by literalToken("=..")
  /**
   * Declared ahead of equivalent and equals so that "\==" lexes as one token; likewise "==" comes
   * before "=".
   */
  protected val notEquivalent by literalToken("\\==")
  protected val equivalent by literalToken("==")
  protected val equals by literalToken("=")
  protected val isOp by literalToken("is")
  protected val plus by literalToken("+")
  protected val minus by literalToken("-")
  protected val notEquals by literalToken("\\=")
  protected val multiply by literalToken("*")
  protected val divide by literalToken("/")
  protected val dot by literalToken(".")
  protected val nameToken: Token by regexToken("[a-z][a-zA-Z0-9_]*")
  protected val variableToken: Token by regexToken("[A-Z][a-zA-Z0-9_]*")
  protected val anonymousVariableToken by literalToken("_")
  /**
   * Comes before integerToken so that "3.14" lexes as one float rather than integer "3", dot, then
   * "14".
   */
  protected val floatToken: Token by regexToken("-?([1-9][0-9]*|0)\\.[0-9]+")
  protected val integerToken: Token by regexToken("-?([1-9][0-9]*|0)")
  /**
   * Tokens with ignore = true are dropped from the token stream, so whitespace and comments never
   * reach any parser.
   */
  protected val whitespace by regexToken("\\s+", ignore = true)
  protected val singleLineComment by regexToken("%[^\\n]*", ignore = true)
  protected val multiLineComment by regexToken("/\\*[\\s\\S]*?\\*/", ignore = true)
  /**
   * The matched text keeps its surrounding quotes, and the content cannot contain the same quote
   * character.
   */
  protected val ticked by regexToken("'[^\']*'")
  protected val doubleTicked by regexToken("\"[^\"]*\"")
  protected val backTicked by regexToken("`[^`]*`")

  // Token that never matches; its parser must never be invoked
  protected val dummy: Parser<Nothing> by token { _, _ -> -1 } use { throw IllegalStateException("This parser should not be used") }
}
