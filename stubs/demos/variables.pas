program variables;
const
  maximo = 10;
  saludo = 'hola';
type
  vector = array [1..maximo] of integer;
var
  v: vector;
  i, suma: integer;
begin
  i := 1;
  suma := 0;
  while i <= maximo do
  begin
    v[i] := i * i;
    suma := suma + v[i];
    i := i + 1
  end
end.
