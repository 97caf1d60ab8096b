package prolog.ast.terms
