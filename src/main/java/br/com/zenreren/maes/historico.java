package br.com.zenreren.maes;

/** Module of the app that the shipped code names only as a field type. */
public class historico {
}
