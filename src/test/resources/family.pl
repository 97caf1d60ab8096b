% A small family, for the consult tests
:- initialization(main).
:- dynamic counter/1.

parent(tom, bob).
parent(bob, ann).
parent(bob, pat).
parent(pat, jim).

ancestor(X, Y) :- parent(X, Y).
ancestor(X, Y) :- parent(X, Z), ancestor(Z, Y).

counter(0).

main :- write(loaded), nl.
